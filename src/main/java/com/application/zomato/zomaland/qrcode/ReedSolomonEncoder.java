/*
 * Computes Reed-Solomon check symbols over a GaloisField and writes them into the tail of the
 * caller's array. Generator polynomials are built on demand and kept in a list indexed by degree,
 * so later encodes that ask for the same or a smaller count reuse them. encode takes the leading
 * data symbols, shifts them up by the number of check symbols, divides by the generator and copies
 * the remainder into the trailing slots.
 */
package com.application.zomato.zomaland.qrcode;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Implements Reed-Solomon encoding, as the name implies.</p>
 */
public final class ReedSolomonEncoder {

  private final GaloisField field;
  /**
   * Index d holds the generator of degree d; the constructor seeds index 0 with the constant 1, so
   * the list is never empty, and getGenerator relies on that when it reads the last entry.
   */
  private final List<GaloisPoly> cachedGenerators;

  public ReedSolomonEncoder(GaloisField field) {
    this.field = field;
    this.cachedGenerators = new ArrayList<>();
    cachedGenerators.add(new GaloisPoly(field, new int[]{1}));
  }

  private GaloisPoly getGenerator(int degree) {
    if (degree >= cachedGenerators.size()) {
      GaloisPoly lastGenerator = cachedGenerators.get(cachedGenerators.size() - 1);
      // Each pass multiplies the previous generator by the degree-one polynomial with coefficients
      // 1 and field.exp(d - 1 + base); for example, growing to degree 2 from the seed uses
      // exp(base) and then exp(base + 1).
      for (int d = cachedGenerators.size(); d <= degree; d++) {
        GaloisPoly nextGenerator = lastGenerator.multiply(
            new GaloisPoly(field, new int[]{1, field.exp(d - 1 + field.getGeneratorBase())}));
        cachedGenerators.add(nextGenerator);
        lastGenerator = nextGenerator;
      }
    }
    return cachedGenerators.get(degree);
  }

  public void encode(int[] toEncode, int ecBytes) {
    if (ecBytes == 0) {
      throw new IllegalArgumentException("No error correction bytes");
    }
    // For example, a 26-slot array with ecBytes 10 leaves 16 data symbols, and the last 10 slots
    // are overwritten.
    int dataBytes = toEncode.length - ecBytes;
    if (dataBytes <= 0) {
      throw new IllegalArgumentException("No data bytes provided");
    }
    GaloisPoly generator = getGenerator(ecBytes);
    int[] infoCoefficients = new int[dataBytes];
    System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
    GaloisPoly info = new GaloisPoly(field, infoCoefficients);
    // Multiplying by the monomial of degree ecBytes leaves room for the check symbols, so the
    // remainder has degree below ecBytes.
    info = info.multiplyByMonomial(ecBytes, 1);
    GaloisPoly remainder = info.divide(generator)[1];
    int[] coefficients = remainder.getCoefficients();
    // The remainder can come back shorter than ecBytes; with ecBytes 10 and 8 coefficients, slots
    // dataBytes and dataBytes+1 get 0 and the copy starts at dataBytes+2.
    int numZeroCoefficients = ecBytes - coefficients.length;
    for (int i = 0; i < numZeroCoefficients; i++) {
      toEncode[dataBytes + i] = 0;
    }
    System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
  }

}
