package ads.core

/** A class that encapsulates the revenue-relevant details of an ad impression. */
public class AdValue(
    precisionType: PrecisionType,
    valueMicros: Long,
    currencyCode: String,
) {
  /** The type of value precision. */
  public val precisionType: PrecisionType

  /** The value of the ad impression in micros. */
  public val valueMicros: Long

  /** The currency code for the value of the impression. */
  public val currencyCode: String

  init {
    this.precisionType = precisionType
    this.valueMicros = valueMicros
    this.currencyCode = currencyCode
  }

  /**
   * Value equality over all three fields; 1.5 currency units is valueMicros 1500000.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is AdValue) {
      return false
    }
    if (precisionType != other.precisionType) {
      return false
    }
    if (valueMicros != other.valueMicros) {
      return false
    }
    return currencyCode == other.currencyCode
  }

  /**
   * Must combine the same fields as equals so equal values hash alike.
   */
  public override fun hashCode(): Int {
    var result = precisionType.hashCode()
    result = 31 * result + valueMicros.hashCode()
    result = 31 * result + currencyCode.hashCode()
    return result
  }

  /**
   * Yields, for example, AdValue(precisionType=<type>, valueMicros=2500000, currencyCode=USD).
   */
  public override fun toString(): String {
    return "AdValue(precisionType=" +
        precisionType +
        ", valueMicros=" +
        valueMicros +
        ", currencyCode=" +
        currencyCode +
        ")"
  }
}
