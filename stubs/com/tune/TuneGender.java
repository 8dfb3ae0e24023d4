// Stand-in for the Tune SDK's genders.
package com.tune;

public enum TuneGender {
    MALE, FEMALE
}
