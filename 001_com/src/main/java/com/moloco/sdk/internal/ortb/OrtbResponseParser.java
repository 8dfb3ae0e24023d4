/*
 * Coroutine body that decodes a bid response JSON string with the parser's json instance. It maps
 * the decoded BidResponse through OrtbMapper and returns it inside SdkResultSuccess. invoke builds
 * a fresh instance for the given continuation and runs the body straight away. The body has no
 * suspension point, so the result comes back from that first call.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.SdkResultFailure;
import com.moloco.sdk.internal.SdkResultSuccess;
import com.moloco.sdk.internal.ortb.model.BidResponse;

import en.z_2;

import go.c0_2;

import java.util.concurrent.CancellationException;

import ln.j;

public final class OrtbResponseParser extends j implements tn.g_2 {
    public final OrtbParser parser;
    public final String json;

    public OrtbResponseParser(OrtbParser ortbParser, String json, jn.d_2 continuation) {
        super(2, continuation);
        this.parser = ortbParser;
        this.json = json;
    }

    @Override
    public final jn.d_2 create(Object value, jn.d_2 continuation) {
        return new OrtbResponseParser(this.parser, this.json, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OrtbResponseParser) create((c0_2) scope, (jn.d_2) continuation)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kn.a_2 coroutineSingletons = kn.a_2.COROUTINE_SUSPENDED;
        wn.a_2.H(value);
        try {
            zo.c_2 json = this.parser.json;
            String str = this.json;
            Object decodeFromString = json.a(BidResponse.Companion.serializer(), str);
            BidResponse map = OrtbMapper.map((BidResponse) decodeFromString);
            return new SdkResultSuccess(map);
        } catch (uo.c_2 serializationError) {
            return new SdkResultFailure(new ErrorHandler(serializationError.a));
        } catch (CancellationException cancellation) {
            throw cancellation;
        } catch (Exception error) {
            return new SdkResultFailure(new ExceptionError(error));
        }
    }
}
