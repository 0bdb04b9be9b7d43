// Stand-in for the ironSource SDK's connection factory: DEFAULT opens the URL and returns its stream.
package connection

import com.ironsource.sdk.utils.a.a_2
import java.net.URL

object ConnectionFactory {
    val DEFAULT: a_2 = a_2 { url -> URL(url).openStream() }
}
