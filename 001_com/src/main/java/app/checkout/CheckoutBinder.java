/*
 * Android Binder that hands a bound client the CheckoutService instance it was constructed with.
 */
package app.checkout;

import android.os.Binder;

import com.solvivo.paymentlinks.CheckoutService;

public final class CheckoutBinder extends Binder {

    public final CheckoutService service;

    public CheckoutBinder(CheckoutService service) {
        this.service = service;
    }
}
