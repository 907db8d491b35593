package app.net.interceptor;

import IiiIiiI.i11iIiii;
import IiiIiiI.i1i111Ii;
import IiiIiiI.iIi11I1;
import IiiIiiI.iIi11I1i;
import IiiIiiI.ii1i1I1I;

import app.config.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.IOException;

public class LogInterceptor implements iIi11I1i {
    public static String TAG;

    static {
        LogInterceptor.TAG = "LogInterceptor";
    }

    @Override
    public ii1i1I1I ii1IIi1I(final iIi11I1i.ii1IIi1I_2 chain) throws IOException {
        final i11iIiii request = chain.ii1IIi1I();
        Logger.debugLog(LogInterceptor.TAG, StringDecoder.decode(new byte[]{}, 188) + request.iiii1Ii());
        System.currentTimeMillis();
        final ii1i1I1I proceed = chain.iI111i1i(chain.ii1IIi1I());
        System.currentTimeMillis();
        final i1i111Ii source = proceed.i1iIiiI1().iII1i1iI();

        final String string = proceed.i1iIiiI1().i1I1I1ii();
        Logger.debugLog(LogInterceptor.TAG, StringDecoder2.decode(new byte[]{}, 130));
        Logger.debugLog(LogInterceptor.TAG, StringDecoder.decode(new byte[]{}, 217));
        Logger.debugLog(LogInterceptor.TAG, StringDecoder.decode(new byte[]{}, 234) +  request.toString());
        Logger.debugLog(LogInterceptor.TAG, StringDecoder.decode(new byte[]{}, 3) + string);
        // The body has been read above, so the response gets a new body built from the read text.
        final ii1i1I1I.iI111i1i_2 builder = proceed.iIi11I1i();
        builder.iiIi11I1(iIi11I1.i1I1IiI(source, string));

        return builder.I1I1();
    }
}
