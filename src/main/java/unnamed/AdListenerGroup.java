/*
 * Fans each ad callback out to an optional primary listener and then to every non-null listener in
 * a held list, so one IAdListener2 can stand in for many. Every method follows the same path: the
 * primary goes first, then list entries in iteration order, and a null primary, a null list or a
 * null entry is skipped. The callbacks that exist only on IAdListener2 (failure with an ErrorInfo,
 * stimulate failure and extra reward) reach only targets that implement IAdListener2. The
 * no-argument show failure is turned into an ErrorInfo and routed through the ErrorInfo variant,
 * which then calls both show-failure forms on each target.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 将回调依次分发给主监听器和列表里的所有监听器，
 * 同时能处理扩展类IAdListener2
 */
public class AdListenerGroup implements IAdListener2 {
    /**
     * The caller's list itself is stored, not a copy, so entries the caller adds or removes later
     * take part in later dispatches; a null list means only the primary receives callbacks.
     */
    private final List<IAdListener> listeners;
    /**
     * Not final and may be null, in which case dispatch goes to the list alone.
     */
    private IAdListener primaryListener;

    /**
     * Replaces the primary for all later callbacks; passing null removes it while the list keeps
     * receiving events.
     */
    public void setPrimaryListener(IAdListener primaryListener) {
        long start = System.currentTimeMillis();
        this.primaryListener = primaryListener;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Builds a group with no primary listener; one can be attached later through
     * setPrimaryListener.
     */
    public AdListenerGroup(List<IAdListener> listenerList) {
        this(null, listenerList);
    }

    public AdListenerGroup(IAdListener primaryListener, List<IAdListener> listenerList) {
        this.primaryListener = primaryListener;
        this.listeners = listenerList;
    }

    @Override
    public void onAdLoaded() {
        long start = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdLoaded();
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null) {
                    item.onAdLoaded();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdFailed(String s) {
        long start = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdFailed(s);
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null) {
                    item.onAdFailed(s);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdClicked() {
        long start = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null) {
                    item.onAdClicked();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdShowed() {
        long start = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null) {
                    item.onAdShowed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdShowFailed() {
        long start = System.currentTimeMillis();
        ErrorInfo error = new ErrorInfo();
        error.setCode(-500);
        error.setMessage("");
        onAdShowFailed(error);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdClosed() {
        long start = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null) {
                    item.onAdClosed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onSkippedVideo() {
        long start = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null) {
                    item.onSkippedVideo();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onVideoFinish() {
        long start = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null) {
                    item.onVideoFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onStimulateSuccess() {
        long start = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null) {
                    item.onStimulateSuccess();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onStimulateFail(ErrorInfo error) {
        long start = System.currentTimeMillis();
        // Plain IAdListener targets have no such callback and are skipped without notice; only
        // IAdListener2 targets receive the ErrorInfo.
        if (primaryListener != null && primaryListener instanceof IAdListener2) {
            ((IAdListener2) primaryListener).onStimulateFail(error);
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null && item instanceof IAdListener2) {
                    ((IAdListener2) item).onStimulateFail(error);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onRewardFinish() {
        long start = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null) {
                    item.onRewardFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdShowFailed(ErrorInfo error) {
        long start = System.currentTimeMillis();
        // Each target first gets the ErrorInfo form if it implements IAdListener2, then the
        // no-argument form in every case; a plain IAdListener sees only onAdShowFailed(), while an
        // IAdListener2 sees onAdShowFailed(error) and then onAdShowFailed().
        if (primaryListener != null) {
            if (primaryListener instanceof IAdListener2) {
                ((IAdListener2) primaryListener).onAdShowFailed(error);
            }
            if (primaryListener != null) {
                primaryListener.onAdShowFailed();
            }
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null) {
                    if (item instanceof IAdListener2) {
                        ((IAdListener2) item).onAdShowFailed(error);
                    }
                    if (item != null) {
                        item.onAdShowFailed();
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraAwardInfo) {
        long start = System.currentTimeMillis();
        // As with stimulate failure, only IAdListener2 targets receive the extra reward info, and
        // the argument is passed through as is.
        if (primaryListener != null && primaryListener instanceof IAdListener2) {
            ((IAdListener2) primaryListener).onAdExtraReward(extraAwardInfo);
        }
        if (listeners != null) {
            for (IAdListener item : listeners) {
                if (item != null && item instanceof IAdListener2) {
                    ((IAdListener2) item).onAdExtraReward(extraAwardInfo);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133423L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
