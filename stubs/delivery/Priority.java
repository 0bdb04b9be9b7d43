// Stand-in for Google's data-transport priority (transport-api is not served).
package delivery;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
