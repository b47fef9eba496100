/*
 * Appends Reed-Solomon error-correction symbols to a block of data symbols over the given Galois
 * field, writing them into the same array. encode takes the leading part of the array as data and
 * divides it by a generator polynomial from buildGenerator. It then writes the remainder into the
 * array's tail. Generators are built once per degree and kept in a list that every call on this
 * instance shares.
 */
package com.library.tonguestun.faworderingsdk.qrcode.zxing;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Encodes numbers in Reed-Solomon error correction code.</p>
 */
public final class ReedSolomonEncoder {

  private final GenericGF field;
  /**
   * Index d holds the generator of degree d; entry 0 is the constant 1, so the list is never empty
   * and there is always a last generator to extend.
   */
  private final List<GenericGFPoly> cachedGenerators;

  public ReedSolomonEncoder(GenericGF field) {
    this.field = field;
    this.cachedGenerators = new ArrayList<>();
    cachedGenerators.add(new GenericGFPoly(field, new int[]{1}));
  }

  private GenericGFPoly buildGenerator(int degree) {
    if (degree >= cachedGenerators.size()) {
      GenericGFPoly lastGenerator = cachedGenerators.get(cachedGenerators.size() - 1);
      // Each step multiplies the previous generator by one more linear factor with coefficients 1
      // and field.exp(d - 1 + generator base).
      for (int d = cachedGenerators.size(); d <= degree; d++) {
        GenericGFPoly nextGenerator = lastGenerator.multiply(
            new GenericGFPoly(field, new int[] { 1, field.exp(d - 1 + field.getGeneratorBase())}));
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
    int dataBytes = toEncode.length - ecBytes;
    if (dataBytes <= 0) {
      throw new IllegalArgumentException("No data bytes provided");
    }
    GenericGFPoly generator = buildGenerator(ecBytes);
    int[] infoCoefficients = new int[dataBytes];
    System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
    GenericGFPoly info = new GenericGFPoly(field, infoCoefficients);
    info = info.multiplyByMonomial(ecBytes, 1);
    GenericGFPoly remainder = info.divide(generator)[1];
    int[] coefficients = remainder.getCoefficients();
    // The remainder can have fewer than ecBytes coefficients; with ecBytes 10 and 8 coefficients,
    // two slots after the data are zeroed and the 8 are copied from dataBytes + 2.
    int numZeroCoefficients = ecBytes - coefficients.length;
    for (int i = 0; i < numZeroCoefficients; i++) {
      toEncode[dataBytes + i] = 0;
    }
    System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
  }

}
