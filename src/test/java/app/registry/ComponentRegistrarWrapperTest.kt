/*
 * Checks that processRegistrar returns one component for each one the registrar gives, in the same
 * order. A description built with a non-null first argument comes back as a new
 * ComponentDescription, and one built with null comes back as the very same instance.
 */
package app.registry

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import ib.ComponentDescription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentRegistrarWrapperTest {
    @Test
    fun namedComponentsGetATracedCopyOfTheirFactory() {
        val named = ComponentDescription("clock", setOf(String::class.java), emptySet<Any>(), 1, 0, ComponentFactory { "tick" }, emptySet<Any>())
        val unnamed = ComponentDescription(null, emptySet<Any>(), emptySet<Any>(), 0, 0, ComponentFactory { "x" }, emptySet<Any>())
        @Suppress("UNCHECKED_CAST")
        val registrar = ComponentRegistrar { listOf(named, unnamed) as List<Component<*>> }
        // The destructuring relies on that order being kept: copy pairs with named and same pairs
        // with unnamed.
        val (copy, same) = ComponentRegistrarWrapper().processRegistrar(registrar).map { it as ComponentDescription }
        assertNotSame(named, copy)
        assertEquals(listOf<Any?>("clock", named.b, 1, 0), listOf(copy.a, copy.b, copy.d, copy.e))
        // The copy's factory must still make what the original makes; null is passed because these
        // factory lambdas ignore their argument.
        assertEquals("tick", copy.f.create(null))
        assertSame(unnamed, same)
    }
}
