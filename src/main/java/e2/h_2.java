package e2;

import androidx.core.content.ContextCompat;

/** ContextCompat under the short name the app's code uses. */
public class h_2 extends ContextCompat {
    protected h_2() {}
}
