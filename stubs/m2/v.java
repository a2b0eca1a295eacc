// Stand-in for a shrunk image-loading library's resource type.
package m2;

public interface v {
}
