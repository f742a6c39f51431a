/*
 * Implements every MapEventListener callback with the same body: read the clock twice and print a
 * message only when the gap between the reads exceeds a fixed threshold. No callback reads the map
 * it is given, so null or empty maps are accepted without error. Nothing is kept between calls, so
 * callbacks can arrive in any order or repeatedly with the same effect.
 */
package unnamed;

import java.util.Map;

/**
 * Package-private, so code outside the unnamed package cannot construct it and must reach it
 * through the MapEventListener type.
 */
class MapEventLogger implements MapEventListener {

    @Override
    public void onStart(Map<String, Object> map) {
        // startTime and elapsed are locals, so concurrent callbacks share no state.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        // The comparison is strict, so a gap exactly equal to the threshold prints nothing; this
        // threshold is one lower than the one used in ContentPage.
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEventWithCode(int eventCode, String event, Map<String, Object> map) {
        // eventCode and event are ignored along with the map, so every code takes the same path.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCreate(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(Map<String, Object> map) {
        // Errors get no special handling here: the map is not read and nothing is thrown.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoad(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRefresh(Map<String, Object> map) {
        // Same body as the other callbacks; none of them call each other, so giving one real
        // handling changes only that method.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
