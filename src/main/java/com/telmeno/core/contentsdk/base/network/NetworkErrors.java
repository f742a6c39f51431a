/*
 * Turns network failures into errors the rest of the content SDK can report, and picks request
 * addresses by network mode. toUserError replaces Volley connection errors with localized messages
 * read through the application context that ContentModule holds. toServerError maps Java
 * exceptions onto StarbabaServerError objects that carry a code from NetworkConstants.ErrorCodes
 * and a decoded message. getBaseUrl and getFallbackUrl each ask IModuleSceneAdService for its net
 * mode and return one of two decoded addresses. The class holds no state and cannot be
 * instantiated.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.contentsdk.base.R;
import com.telmeno.core.contentsdk.base.module.ContentModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

/**
 * Error translation utilities.
 */
final class NetworkErrors {

    /**
     * Private constructor.
     */
    private NetworkErrors() {
        // Throwing here, and not only making the constructor private, also blocks creation through
        // reflection. The message is the class name followed by a decoded suffix.
        throw new RuntimeException(
                NetworkErrors.class.getSimpleName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    /**
     * Get base url
     *
     * @return url
     */
    static String getBaseUrl() {
        // Net mode 0 selects the first address. Any other value, including a negative one, selects
        // the second.
        if (com.telmeno.core.base.services.ServiceManager.getService(IModuleSceneAdService.class).getNetMode()
                == 0) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
    }

    /**
     * Uses the same net-mode switch as getBaseUrl, but returns its own pair of addresses.
     */
    static String getFallbackUrl() {
        if (com.telmeno.core.base.services.ServiceManager.getService(IModuleSceneAdService.class).getNetMode()
                == 0) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
    }

    /**
     * Translates a generic {@link VolleyError} into a user-friendly {@link VolleyError}.
     *
     * @param error Source error.
     * @return Translated error.
     */
    static VolleyError toUserError(VolleyError error) {
        // The context is read before the null check because every branch that builds a new error
        // needs it to load string resources.
        Context context = ModuleRegistry.get(ContentModule.class).getApplicationContent();
        // A missing error still produces a non-null result with the generic message, so callers
        // can read a message without their own null check.
        if (error == null) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        }
        // Any other error, such as a timeout or a server error, is returned as the same object
        // without a localized message.
        return error;
    }

    /**
     * Translates a generic {@link Exception} into a {@link StarbabaServerError}.
     *
     * @param exception Source error.
     * @return Server error, or null for a cancelled task.
     */
    static VolleyError toServerError(Exception exception) {
        VolleyError result;
        // An error that is already a StarbabaServerError passes through unchanged and keeps its
        // own code and message.
        if (exception instanceof StarbabaServerError) {
            result = (VolleyError) exception;
        } else if (exception instanceof JSONException) {
            String message = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError serverError = new StarbabaServerError();
            serverError.setErrorCode(NetworkConstants.ErrorCodes.JSON_ERROR);
            serverError.setMessage(message);
            result = serverError;
        } else if (exception instanceof ConnectException) {
            String message = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError serverError = new StarbabaServerError();
            serverError.setErrorCode(NetworkConstants.ErrorCodes.CONNECT_ERROR);
            serverError.setMessage(message);
            result = serverError;
        } else if (exception instanceof SocketTimeoutException) {
            String message = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError serverError = new StarbabaServerError();
            serverError.setErrorCode(NetworkConstants.ErrorCodes.TIMEOUT_ERROR);
            serverError.setMessage(message);
            result = serverError;
        } else if (exception instanceof CancellationException) {
            // A cancelled task returns null instead of an error, so callers must check for null
            // before they report anything.
            result = null;
        } else if (exception instanceof UnknownHostException
                || exception instanceof UnknownServiceException
                || exception instanceof SocketException) {
            String message = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError serverError = new StarbabaServerError();
            serverError.setErrorCode(NetworkConstants.ErrorCodes.NETWORK_ERROR);
            serverError.setMessage(message);
            result = serverError;
        } else {
            String message = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError serverError = new StarbabaServerError();
            serverError.setErrorCode(NetworkConstants.ErrorCodes.UNKNOWN_ERROR);
            serverError.setMessage(message);
            result = serverError;
        }
        return result;
    }
}
