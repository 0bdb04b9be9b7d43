/*
 * Lets code name the ad services Topic type by a short local name.
 */
package app.topics

typealias TopicData = androidx.privacysandbox.ads.adservices.topics.Topic
