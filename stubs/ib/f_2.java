// Stand-in for Firebase's ComponentRegistrarProcessor, as the in-tree wrapper names it.
package ib;

import com.google.firebase.components.ComponentRegistrar;
import java.util.List;

public interface f_2 {
    List a(ComponentRegistrar registrar);
}
