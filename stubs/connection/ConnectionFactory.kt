// Stand-in for the ironSource SDK's connection factory: DEFAULT opens the URL and returns its stream.
package connection

import com.ironsource.sdk.utils.a.StreamOpener
import java.net.URL

object ConnectionFactory {
    val DEFAULT: StreamOpener = StreamOpener { url -> URL(url).openStream() }
}
