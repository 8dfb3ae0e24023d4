/*
 * Guava Function with two behaviors, chosen by switching_field, that share a cl2 fetcher context.
 * Selector 0 checks a mode: ordinals 1 to 5 return 0, and any other mode is logged as event 15203
 * with its name and rejected with UnsupportedModeException. Any other selector takes a program
 * request, asks a client for a program with a 50 second wait, parses and checks the answer, and
 * returns an fm0 result whose status code tells what happened. A trace is started before the
 * client call and is closed on both the normal and the failing path.
 */
package app.ads;

import ads_mobile_sdk.bj1;
import ads_mobile_sdk.bu0;
import ads_mobile_sdk.cl2;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.fm0;
import ads_mobile_sdk.hr;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.jl2;
import ads_mobile_sdk.kl2;
import ads_mobile_sdk.mk_2;
import ads_mobile_sdk.nk_2;
import ads_mobile_sdk.nl2;
import ads_mobile_sdk.pl2;
import ads_mobile_sdk.qg3;
import ads_mobile_sdk.qm1;
import ads_mobile_sdk.rn3;
import ads_mobile_sdk.th3;
import ads_mobile_sdk.ul0;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Function;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class ProgramFetchFunction implements Function {
    /**
     * 0 selects the mode check; any other value selects the program fetch.
     */
    public final int switching_field;
    public final cl2 fetcher;

    public ProgramFetchFunction(cl2 fetcherContext, int i) {
        this.switching_field = i;
        this.fetcher = fetcherContext;
    }

    @Override
    public final Object apply(Object obj) {
        cl2 fetcherContext = this.fetcher;
        switch (this.switching_field) {
            case 0:
                {
                    mk_2 mode = (mk_2) obj;
                    fetcherContext.getClass();
                    Pattern pattern = nk_2.c;
                    int ordinal = mode.ordinal();
                    // Ordinal 0 and any ordinal above 5 are rejected; for example a mode with
                    // ordinal 3 passes and yields 0.
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3 && ordinal != 4 && ordinal != 5) {
                        fl0 eventId = fl0.EVENT_ID_UNSPECIFIED;
                        String modeName = mode.name();
                        ((qm1) fetcherContext.d.a).a(15203, -1L, null, modeName);
                        throw new UnsupportedModeException();
                    }
                    return 0;
                }
            default:
                {
                    jl2 request = (jl2) obj;
                    ModeProvider modeProvider = fetcherContext.b;
                    // The request's two identifying strings, used again below to tell whether the
                    // fetched program is the one already requested.
                    String programName = request.r().r();
                    String programChecksum = request.r().o();
                    fl0 eventId = fl0.EVENT_ID_DG_FETCHER_GASS_CLIENT_INVOCATION;
                    th3 reporter = fetcherContext.d;
                    EventLogger logger = reporter.a;
                    qg3 trace = new qg3(eventId, reporter.b, logger);
                    nl2 response;
                    try {
                        // The trace starts before any client work so the wait below falls inside
                        // it.
                        trace.b();
                        Context context = fetcherContext.a;
                        mk_2 mode = (mk_2) modeProvider.get();
                        ads_mobile_sdk.z6_2 clientConfig = fetcherContext.g;
                        // The client is built from the mode current at this call and the requested
                        // identifiers; its answer arrives through the queue in f.
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.m_2 client = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.m_2(context,
                                mode, programName, programChecksum, clientConfig);
                        long startTime = client.a;
                        // Wait up to 50 seconds for the client's response.
                        try {
                            // poll returns null on timeout, and an interrupt also leaves the
                            // response null, so both get the default response below.
                            response = (nl2) ((LinkedBlockingQueue) client.f).poll(50000, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                            client.a(2009, startTime, e);
                            response = null;
                        }
                        // Event 3004 is logged with the start time after every wait, whether it
                        // succeeded, timed out or was interrupted.
                        client.a(3004, startTime, null);
                        if (response == null) {
                            response = new nl2(null, 1, 1);
                        }
                    } catch (Throwable e) {
                        // On failure the error is recorded on the trace and rethrown, and the
                        // finally block closes the trace, so the close after the try is not
                        // reached on that path.
                        try {
                            trace.a(e);
                            throw e;
                        } finally {
                            trace.a();
                        }
                    }
                    trace.a();
                    int status = response.c;
                    fm0 result;
                    // Status 2 means no update and yields code 4 without looking at the payload.
                    if (status == 2) {
                        reporter.b(fl0.EVENT_ID_DG_FETCHER_PROGRAM_NO_UPDATE);
                        ProgramResultBuilder builder = fm0.s();
                        builder.b(4);
                        result = (fm0) builder.a();
                    } else {
                        byte[] payload = response.b;
                        // A null or zero-length payload is reported as an empty program and yields
                        // code 8.
                        if (payload != null && payload.length != 0) {
                            bu0 program;
                            try {
                                if (false) {
                                    throw (bj1) null;
                                }
                                // Parses the payload with ul0.b(); a bj1 failure logs 15204 and
                                // returns code 9, and a NullPointerException while parsing returns
                                // code 10.
                                program = bu0.a(payload, ul0.b());
                            } catch (bj1 e) {
                                fl0 unspecified = fl0.EVENT_ID_UNSPECIFIED;
                                ((qm1) logger).a(15204, -1L, e, null);
                                ProgramResultBuilder builder = fm0.s();
                                builder.b(9);
                                return (fm0) builder.a();
                            } catch (NullPointerException e) {
                                reporter.b(fl0.EVENT_ID_DG_FETCHER_NPE_PARSING_GASS_PROGRAM);
                                ProgramResultBuilder builder = fm0.s();
                                builder.b(10);
                                return (fm0) builder.a();
                            }
                            // A usable program needs both identifying strings non-empty and
                            // non-empty bytecode; otherwise an empty-bytecode event is reported
                            // and code 11 is returned.
                            if (!program.p().r().isEmpty() && !program.p().o().isEmpty() && program.o().c().length != 0) {
                                // Goes on when the request is the default instance or either
                                // identifying string differs; a program that matches the request
                                // falls through to a same-checksum event and code 11.
                                if (request.equals(jl2.q()) || !TextUtils.equals(request.r().r(), program.p().r())
                                        || !TextUtils.equals(request.r().o(), program.p().o())) {
                                    // Only status 4 triggers signature verification; other
                                    // statuses skip it.
                                    if (status == 4) {
                                        byte[] signature = program.q().c();
                                        pl2 verifier = fetcherContext.f;
                                        verifier.getClass();
                                        File file = verifier.a;
                                        boolean verified;
                                        try {
                                            // The signature goes through the verifier's file and
                                            // rn3.a; a GeneralSecurityException or IOException
                                            // logs 2026 and counts as unverified.
                                            Files.a(file);
                                            Files.b(file, signature);
                                            verifier.b.getClass();
                                            verified = rn3.a(file);
                                        } catch (GeneralSecurityException | IOException e) {
                                            fl0 unspecified = fl0.EVENT_ID_UNSPECIFIED;
                                            ((qm1) verifier.c.a).a(2026, -1L, e, null);
                                            verified = false;
                                        }
                                        try {
                                            // The file is deleted after every check, and a
                                            // SecurityException from delete is ignored.
                                            file.delete();
                                        } catch (SecurityException e) {}
                                        // A failed check returns code 12 and drops the program.
                                        if (!verified) {
                                            reporter.b(fl0.EVENT_ID_DG_FETCHER_PROGRAM_SIGNATURE_VERIFICATION_FAILURE);
                                            ProgramResultBuilder builder = fm0.s();
                                            builder.b(12);
                                            return (fm0) builder.a();
                                        }
                                    }
                                    ProgramResultBuilder builder = fm0.s();
                                    // Maps the status to a result code: 2 to 4, 3 to 2, 4 to 3, 6
                                    // to 5, anything else to 1; for example a verified status 4
                                    // yields 3.
                                    builder.b(status != 2 ? status != 3 ? status != 4 ? status != 6 ? 1 : 5 : 3 : 2 : 4);
                                    // Rebuilds the request from the fetched program's spec and the
                                    // current mode, so the result records what was actually
                                    // fetched.
                                    iu0 requestBuilder = jl2.t();
                                    kl2 spec = program.p();
                                    requestBuilder.b$1();
                                    ((jl2) requestBuilder.b_4).a(spec);
                                    mk_2 mode = (mk_2) modeProvider.get();
                                    requestBuilder.b$1();
                                    jl2 requestMessage = (jl2) requestBuilder.b_4;
                                    requestMessage.getClass();
                                    jl2.g(requestMessage, mode.a);
                                    // ORs 1 into the int read by jl2.d and writes it back through
                                    // jl2.h.
                                    jl2.h(requestMessage, jl2.d(requestMessage) | 1);
                                    jl2 updatedRequest = (jl2) requestBuilder.a();
                                    builder.b$1();
                                    ((fm0) builder.b_4).a(updatedRequest);
                                    hr signatureBytes = program.q();
                                    builder.b$1();
                                    ((fm0) builder.b_4).b(signatureBytes);
                                    hr bytecode = program.o();
                                    builder.b$1();
                                    ((fm0) builder.b_4).a(bytecode);
                                    // The success result carries the rebuilt request, the
                                    // signature bytes and the bytecode.
                                    return (fm0) builder.a();
                                }
                                reporter.b(fl0.EVENT_ID_DG_FETCHER_PROGRAM_SAME_CHECKSUM);
                            } else {
                                reporter.b(fl0.EVENT_ID_DG_FETCHER_PROGRAM_EMPTY_BYTECODE);
                            }
                            ProgramResultBuilder builder = fm0.s();
                            builder.b(11);
                            result = (fm0) builder.a();
                        } else {
                            reporter.b(fl0.EVENT_ID_GET_EMPTY_PROGRAM_FROM_GASS);
                            ProgramResultBuilder builder = fm0.s();
                            builder.b(8);
                            result = (fm0) builder.a();
                        }
                    }
                    // Reached only for codes 4, 11 and 8; every other outcome returns earlier.
                    return result;
                }
        }
    }
}
