// Stand-in for Tapjoy's three-state flag (see Tapjoy).
package com.tapjoy;

public enum TJStatus {
    FALSE,
    TRUE
}
