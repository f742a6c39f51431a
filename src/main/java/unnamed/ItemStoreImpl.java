package unnamed;

import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.TimeManager;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.basis.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ItemStoreImpl implements ItemStore {

    private boolean getBooleanOrDefault(String key, boolean defaultValue) {
        if (!records.containsKey(key)) {
            return defaultValue;
        }
        if (records.get(key) == null) {
            return defaultValue;
        }
        return records.get(key);
    }

    private static class Holder {
        private static final ItemStoreImpl instance = new ItemStoreImpl();
    }

    public static ItemStoreImpl getInstance() {
        return Holder.instance;
    }

    private Map<String, Boolean> records = new HashMap<>();

    private ItemStoreImpl() {
    }

    @Override
    public void setFlag(boolean result) {
        records.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
    }

    @Override
    public boolean isFlag() {
        return getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveTimestamp() {
        CacheStore sessionCache = CacheStore.getSessionCache(ContextHolder.getContext());
        sessionCache.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.format(new Date(TimeManager.getInstance().getCurrentTimeMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        sessionCache.apply();
    }

    @Override
    public int countNewItems(Set<String> currentItems) {
        Set<String> previousItems = CacheStore.getPreferences(ContextHolder.getContext()).
                getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        if (currentItems != null) {
            currentItems.removeAll(previousItems);
            return currentItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public String getStoredValue() {
        return CacheStore.getSessionCache(ContextHolder.getContext())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addItem(String item) {
        CacheStore cacheStore = CacheStore.getSessionCache(ContextHolder.getContext());
        Set<String> records = cacheStore.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        records.add(item);
        cacheStore.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), records);
        cacheStore.apply();
    }

    @Override
    public boolean containsItem(String item) {
        CacheStore cacheStore = CacheStore.getSessionCache(ContextHolder.getContext());
        Set<String> records = cacheStore.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        return records.contains(item);
    }

    @Override
    public void saveItems(Set<String> items) {
        if (items == null) {
            return;
        }
        CacheStore cacheStore = CacheStore.getPreferences(ContextHolder.getContext());
        cacheStore.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), items);
        cacheStore.apply();
    }
}
