/*
 * Applies one of several unrelated single-argument mappings, chosen by kind, against the target
 * captured at construction. apply() casts both the argument and the target to the types its kind
 * expects. The mappings cover a package file hash used when the input string is missing, returning
 * or recording pending operations, a status check that either passes a response through or reports
 * and throws, two graph lookups, and an identity mapping. Kinds above 6 all take the default
 * branch.
 */
package app.ads;

import ads_mobile_sdk.fl0;
import ads_mobile_sdk.fm0;
import ads_mobile_sdk.jl2;
import ads_mobile_sdk.qg_2;
import ads_mobile_sdk.qm1;
import ads_mobile_sdk.th3;
import ads_mobile_sdk.u83;
import ads_mobile_sdk.wl3;

import app.values.Entry;
import app.values.EntryOwner;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;
import com.google.common.io.BaseEncoding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public final class TransformFunction implements Function {
    public final Object target;
    public final int kind;

    public TransformFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        // Starts empty, so any failure to find, read or hash the package file returns an empty
        // string rather than null.
        String result = "";
        String detail;
        Object owner = this.target;
        switch (this.kind) {
            case 0:
                String input = (String) obj;
                qg_2 packageSource = (qg_2) owner;
                packageSource.getClass();
                // Without an input value, a hash of the installed package file is used instead.
                if (Strings.b(input)) {
                    // Only an existing, readable file at the package resource path is hashed;
                    // otherwise the result stays empty.
                    String packageResourcePath = packageSource.a.getPackageResourcePath();
                    File file = new File(packageResourcePath);
                    if (file.exists() && file.canRead()) {
                        try {
                            String digestText;
                            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                                // The file streams through the digest in 16384-byte chunks, so
                                // memory use does not grow with file size, and each update takes
                                // only the bytes actually read.
                                byte[] buffer = new byte[16384];
                                MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
                                int read = fileInputStream.read(buffer);
                                while (read != -1) {
                                    messageDigest.update(buffer, 0, read);
                                    read = fileInputStream.read(buffer);
                                }
                                BaseEncoding baseEncoding = BaseEncoding.c;
                                BaseEncoding encoding = baseEncoding.e();
                                byte[] digest = messageDigest.digest();
                                encoding.getClass();
                                // Passing digest.length makes the encoding cover the whole digest.
                                digestText = encoding.c(digest.length, digest);
                            }
                            // Reached only when hashing finished; a read failure, a missing
                            // algorithm or an unsupported encoding step falls to the empty catch
                            // and keeps result empty.
                            result = digestText;
                        } catch (UnsupportedOperationException | IOException | NoSuchAlgorithmException ignored) {
                        }
                    }
                    return result;
                }
                // A non-empty input is returned unchanged without touching the file.
                return input;
            case 1:
                // The Void argument is ignored; the target itself is the result.
                Void ignored = (Void) obj;
                return (PendingOperation) owner;
            case 2:
                // The operation is stored through the target's f.set before being passed through
                // unchanged.
                PendingOperation operation = (PendingOperation) obj;
                ((u83) owner).f.set(operation);
                return operation;
            case 3:
                return ((MetadataProcessor) owner).process((jl2) obj);
            case 4:
                fm0 response = (fm0) obj;
                wl3 validator = (wl3) owner;
                validator.getClass();
                // Ordinal 1 or 2 returns the response; every other ordinal from 0 to 12 reports
                // through the target's d and throws.
                int status = StatusCodes.ordinalOf(response.q$1());
                th3 reporter = validator.d;
                switch (status) {
                    case 0:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11: {
                        fl0 fl0Var = fl0.EVENT_ID_UNSPECIFIED;
                        // An ordinal of 7 is reported with code 1004 and detail "7", then thrown
                        // as InvalidStatusException with message "r: 7".
                        detail = "" + StatusCodes.ordinalOf(response.q$1());
                        ((qm1) reporter.a).a(1004, -1L, null, detail);
                        throw new InvalidStatusException(StringConcat.concat("r: ", StatusCodes.ordinalOf(response.q$1())));
                    }
                    case 1:
                    case 2:
                        return response;
                    // Ordinal 3 alone is reported with code 1003 and raises
                    // RejectedStatusException.
                    case 3: {
                        fl0 fl0Var = fl0.EVENT_ID_UNSPECIFIED;
                        detail = "" + StatusCodes.ordinalOf(response.q$1());
                        ((qm1) reporter.a).a(1003, -1L, null, detail);
                        throw new RejectedStatusException(StringConcat.concat("r: ", StatusCodes.ordinalOf(response.q$1())));
                    }
                    // Ordinal 12 uses the same code 1004 as the invalid group but a distinct
                    // TerminalStatusException, so callers can tell the two apart by type.
                    case 12: {
                        fl0 fl0Var = fl0.EVENT_ID_UNSPECIFIED;
                        detail = "" + StatusCodes.ordinalOf(response.q$1());
                        ((qm1) reporter.a).a(1004, -1L, null, detail);
                        throw new TerminalStatusException(StringConcat.concat("r: ", StatusCodes.ordinalOf(response.q$1())));
                    }
                    default:
                        // Any ordinal outside 0 to 12 ends in IncompatibleClassChangeError.
                        throw new IncompatibleClassChangeError();
                }
            case 5:
                return ((Network) owner).j(obj);
            case 6:
                EndpointPair endpointPair = (EndpointPair) obj;
                Object nodeU = endpointPair.a;
                Object nodeV = endpointPair.b_4;
                Object edgeValue = ((ValueGraph) owner).h(nodeU, nodeV);
                // A missing edge value between the two endpoints becomes a NullPointerException
                // here instead of a null result.
                Objects.requireNonNull(edgeValue);
                return edgeValue;
            default:
                // A null owner throws at getClass; otherwise the entry is returned as is.
                Entry entry = (Entry) obj;
                ((EntryOwner) owner).getClass();
                return entry;
        }
    }
}
