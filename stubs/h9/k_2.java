// Stand-in for a shrunk JSON library's object constructor callback.
package h9;

public interface k_2 {
    Object f();
}
