package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Represents device information during the crash. All values are optional.
 *
 * @property model The device model.
 * @property manufacturer The device manufacturer.
 * @property arch The device architecture.
 * @property locale The device locale.
 * @property totalMemory Total device memory.
 * @property processors Number of processors available.
 * @property charging Indicates if the device was charging.
 */
@Serializable
public final class DeviceInfo {
    @NotNull
    public static final DeviceInfoCompanion Companion = new DeviceInfoCompanion();
    public final String model;
    public final String manufacturer;
    public final String arch;
    public final String locale;
    /**
     * Boxed types let totalMemory, processors and charging be null when absent, which keeps
     * absence distinct from 0 or false.
     */
    public final Integer totalMemory;
    public final Integer processors;
    public final Boolean charging;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public DeviceInfo(int seen, String model, String manufacturer, String arch, String locale, Integer totalMemory, Integer processors, Boolean charging) {
        // Every field is optional, and a clear bit forces null regardless of the argument. The
        // bits run in field order from model 0x1 to charging 0x40, so seen = 0x30 keeps only
        // totalMemory and processors, and seen = 0x7F keeps all seven.
        if ((seen & 1) == 0) {
            this.model = null;
        } else {
            this.model = model;
        }
        if ((seen & 2) == 0) {
            this.manufacturer = null;
        } else {
            this.manufacturer = manufacturer;
        }
        if ((seen & 4) == 0) {
            this.arch = null;
        } else {
            this.arch = arch;
        }
        if ((seen & 8) == 0) {
            this.locale = null;
        } else {
            this.locale = locale;
        }
        if ((seen & 0x10) == 0) {
            this.totalMemory = null;
        } else {
            this.totalMemory = totalMemory;
        }
        if ((seen & 0x20) == 0) {
            this.processors = null;
        } else {
            this.processors = processors;
        }
        if ((seen & 0x40) == 0) {
            this.charging = null;
            return;
        }
        this.charging = charging;
    }

    /**
     * Values pass through unchanged, and any of them may be null.
     */
    public DeviceInfo(String model, String manufacturer, String arch, String locale, Integer totalMemory, Integer processors, Boolean charging) {
        this.model = model;
        this.manufacturer = manufacturer;
        this.arch = arch;
        this.locale = locale;
        this.totalMemory = totalMemory;
        this.processors = processors;
        this.charging = charging;
    }
}
