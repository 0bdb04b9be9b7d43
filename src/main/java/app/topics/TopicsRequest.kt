/*
 * Default values are an empty SDK name and false. toString labels the output GetTopicsRequest and
 * lists both fields.
 */
package app.topics

data class TopicsRequest(val adsSdkName: String = "", val shouldRecordObservation: Boolean = false) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("GetTopicsRequest: ")
        builder.append("adsSdkName=").append(adsSdkName)
        builder.append(", shouldRecordObservation=").append(shouldRecordObservation)
        return builder.toString()
    }
}
