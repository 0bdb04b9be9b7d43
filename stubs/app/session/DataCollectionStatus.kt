// Stand-in for Firebase Sessions' data-collection status (firebase-sessions is not served).
package app.session

class DataCollectionStatus
