/*
 * Implements ActionHandler with methods that keep no state and ignore their arguments, each only
 * reading the clock twice and printing when the gap exceeds a fixed threshold. Because nothing is
 * stored, start, pause, resume, stop and reset can be called in any order or repeatedly with the
 * same effect.
 */
package unnamed;

/**
 * Action handler that does nothing.
 */

public class SimpleActionHandler implements ActionHandler {
    @Override
    public void start() {
        // Both clock reads are locals, so calls from different threads do not interfere.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void stop() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pause() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resume() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadItem(int position, String uri) {
        // position and uri are not checked, so a negative position or a null uri passes without
        // error.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reset() {
        // There is nothing to clear, since the class declares no fields.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1687685140825L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
