package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TimedInfoWrapper implements ContentInfo, com.telmeno.core.contentsdk.base.info.ContentInfo {
    private final com.telmeno.core.contentsdk.base.info.ContentInfo delegate;

    public TimedInfoWrapper(com.telmeno.core.contentsdk.base.info.ContentInfo progress) {
        this.delegate = progress;
    }


    @Override
    public InfoType getInfoType() {
        long measureCurrentTime = System.currentTimeMillis();
        InfoType res = delegate.getInfoType();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public void exposeView(View itemView) {
        long measureCurrentTime = System.currentTimeMillis();
        delegate.exposeView(itemView);
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void clickView(View itemView) {
        long measureCurrentTime = System.currentTimeMillis();
        delegate.clickView(itemView);
        SensorsDataAutoTrackHelper.trackViewOnClick(itemView);
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public ContentType getType() {
        long measureCurrentTime = System.currentTimeMillis();
        ContentType res = delegate.getType();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getTitle() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getTitle();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getSubtitle() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getSubtitle();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getDescription() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getDescription();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public int getCount() {
        long measureCurrentTime = System.currentTimeMillis();
        int res = delegate.getCount();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getUrl() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getUrl();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public List<String> getTags() {
        long measureCurrentTime = System.currentTimeMillis();
        List<String> res = delegate.getTags();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public List<String> getItems() {
        long measureCurrentTime = System.currentTimeMillis();
        List<String> res = delegate.getItems();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getName() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getName();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public int getPosition() {
        long measureCurrentTime = System.currentTimeMillis();
        int res = delegate.getPosition();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public int getIndex() {
        long measureCurrentTime = System.currentTimeMillis();
        int res = delegate.getIndex();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133190L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getCode() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getCode();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getKey() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getKey();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public boolean isEnabled() {
        long measureCurrentTime = System.currentTimeMillis();
        boolean res = delegate.isEnabled();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getLabel() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getLabel();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getSource() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getSource();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getTarget() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getTarget();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getPath() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getPath();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getHost() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getHost();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public String getScheme() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = delegate.getScheme();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    @Override
    public long getTimestamp() {
        long measureCurrentTime = System.currentTimeMillis();
        long res = delegate.getTimestamp();
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }
}
