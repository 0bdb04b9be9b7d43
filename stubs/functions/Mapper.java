// Stand-in for an ad SDK's value mapper.
package functions;

public interface Mapper {
    Object apply(Object value);
}
