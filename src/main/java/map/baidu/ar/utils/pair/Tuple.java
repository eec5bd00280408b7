/*
 * Keeps two values in final fields, set by the constructor and read through the getters.
 */
package map.baidu.ar.utils.pair;

public class Tuple<T, V> {
  private final T first;
  private final V second;

  public Tuple(T first, V second) {
    this.first = first;
    this.second = second;
  }

  public T getFirst() {
    return first;
  }

  public V getSecond() {
    return second;
  }
}
