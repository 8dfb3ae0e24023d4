// Stand-ins for the companions of the Moloco SDK's crash report classes (under the names the code uses):
// each class holds one, and nothing calls a member of it.
package com.moloco.sdk.internal.error.crash.model

class CrashPayloadCompanion
class CrashReportCompanion
class DeviceInfoCompanion
class ErrorEventCompanion
class ExceptionCauseCompanion
class ExceptionDumpCompanion
class ExceptionListCompanion
class OsInfoCompanion
class ProguardMappingCompanion
class ReleaseInfoCompanion
class RuntimeInfoCompanion
class SdkInfoCompanion
class SessionCompanion
class StackFrameCompanion
class StackTraceCompanion
class ThreadListCompanion
class UserInfoCompanion
