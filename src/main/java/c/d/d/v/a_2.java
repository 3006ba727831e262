package c.d.d.v;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class a_2 extends e_2 {

  public final String a;
  public final String b;

  /**
   * Both strings are required: a null argument throws NullPointerException, so a() and b() never
   * return null.
   */
  public a_2(String a, String b) {
    if (a == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.a = a;
    if (b == null) {
      throw new NullPointerException("Null version");
    }
    this.b = b;
  }

  @Override
  @Nonnull
  public String a() {
    return a;
  }

  @Override
  @Nonnull
  public String b() {
    return b;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any e_2 with equal strings counts as equal, not only a_2, and this matches hashCode, which
    // uses the same two fields.
    if (o instanceof e_2) {
      e_2 that = (e_2) o;
      return this.a.equals(that.a())
          && this.b.equals(that.b());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= a.hashCode();
    h$ *= 1000003;
    h$ ^= b.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + a + ", "
        + "version=" + b
        + "}";
  }

}
