/*
 * TopicsResponse equality and hashing ignore the order of the topics but not how often each one
 * appears, so a list that repeats a topic differs.
 */
package app.topics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class TopicsResponseTest {
    @Test
    fun responsesWithTheSameTopicsInAnyOrderAreEqualAndHashAlike() {
        val a = TopicData(1L, 2L, 3)
        val b = TopicData(1L, 2L, 4)
        val response = TopicsResponse(listOf(a, b))
        assertEquals(response, TopicsResponse(listOf(b, a)))
        assertEquals(1, hashSetOf(response, TopicsResponse(listOf(b, a))).size)
        assertNotEquals(response, TopicsResponse(listOf(a, a)))
    }
}
