package k.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the async helper library, which no registry serves, under the name that the code
 * calls: runs the block on the main thread, with the context as its receiver.
 */
public final class f_2 {
    private f_2() {
    }

    public static void c(Context context, Function1<? super Context, ?> block) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.invoke(context);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> block.invoke(context));
        }
    }
}
