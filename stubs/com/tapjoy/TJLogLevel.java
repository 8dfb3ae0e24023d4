// Stand-in for Tapjoy's log levels (see Tapjoy).
package com.tapjoy;

public enum TJLogLevel {
    WARNING,
    DEBUG
}
