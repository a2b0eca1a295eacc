// Stand-in for a shrunk image-loading library's options type.
package k2;

public interface h_2 {
}
