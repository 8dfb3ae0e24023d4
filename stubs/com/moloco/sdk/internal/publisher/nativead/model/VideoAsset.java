// Stand-in for the Moloco SDK's native video asset that VideoParseContinuation holds.
package com.moloco.sdk.internal.publisher.nativead.model;

public class VideoAsset {
}
