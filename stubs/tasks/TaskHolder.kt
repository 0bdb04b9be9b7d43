// Stand-in for Firebase's scheduled task holder: the future a task's result goes to.
package tasks

class TaskHolder(val future: Any)
