/*
 * Three-value holder with final fields whose equality and hash are computed component by
 * component, so it can serve as a composite map or set key.
 */
package com.renvozo.library.maps.search.poi;

final class Tuples<F, S, T> {
    public final F first;
    public final S second;
    public final T third;

    public Tuples(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <A, B, C> Tuples<A, B, C> create(A a, B b, C c) {
        return new Tuples<>(a, b, c);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A subclass instance never equals a plain Tuples, because the runtime classes must match.
        // Null components are equal only to null.
        if (o == null || getClass() != o.getClass()) return false;

        Tuples tuples = (Tuples) o;

        if (first != null ? !first.equals(tuples.first) : tuples.first != null) return false;
        if (second != null ? !second.equals(tuples.second) : tuples.second != null) return false;
        return !(third != null ? !third.equals(tuples.third) : tuples.third != null);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier mix with null counted as 0. For example, Integer components (1,
        // 2, 3) give (1*31+2)*31+3 = 1026.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }
}
