/*
 * One Function2 class backs three composable bodies, chosen by lambdaId. Id 0 calls content with a
 * modifier from m0_2.a. Id 1 creates an id-0 instance around the same content and hands it to
 * com.facebook.appevents.j.b. Every other id calls content with only the composer. Each branch
 * applies the same flags-and-composer.w() check before it builds anything.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import app.util2.m0_2;

import en.Unit;

import app.runtime.v_2;

import tn.Function2;

public final class NativeAdLambda implements Function2 {
    public final r0.d_2 $content;
    public final int lambdaId;

    public NativeAdLambda(r0.d_2 content, int id) {
        this.lambdaId = id;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.lambdaId;
        r0.d_2 content = this.$content;
        // Which form of content.invoke runs depends on the id, so content must accept three
        // arguments for id 0 and two for the default branch.
        switch (id) {
            case 0: {
                v_2 composer = (v_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.w()) {
                    composer.K();
                } else {
                    v0.j modifier = m0_2.a(v0.h_2.a);
                    content.invoke(modifier, composer, 6);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                v_2 composer = (v_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.w()) {
                    composer.K();
                } else {
                    // Id 1 draws content indirectly, by nesting an id-0 lambda.
                    com.facebook.appevents.j.b(null, null, null, r6.c_2.l(composer, -964093233, new NativeAdLambda(content, 0)), composer, 3072, 7);
                }
                return Unit.INSTANCE;
            }
            // Every id other than 0 and 1 lands here, including negative ones.
            default: {
                v_2 composer = (v_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.w()) {
                    composer.K();
                } else {
                    content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
