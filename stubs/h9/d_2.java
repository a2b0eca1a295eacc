// Stand-in for a shrunk JSON library's type passed to AppUtils' constructor.
package h9;

public interface d_2 {
}
