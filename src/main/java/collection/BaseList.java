package collection;

/** Name the regex copy uses for kotlin.collections.AbstractList (size and get left to the subclass). */
public abstract class BaseList<E> extends kotlin.collections.AbstractList<E> {
}
