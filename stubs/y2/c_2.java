// Stand-in for a shrunk image-loading library's resource transcoder callback.
package y2;

import k2.h_2;
import m2.v;

public interface c_2 {
    v b(v resource, h_2 options);
}
