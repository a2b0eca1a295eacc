// Stand-in for a shrunk JSON library's serialized-name annotation.
package g9;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
    String value();
}
