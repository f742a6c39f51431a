/*
 * Holds one string, set in the constructor and kept in a public field.
 */
package unnamed;

public class TextHolder2 {

    public TextHolder2(String text) {
        this.text = text;
    }

    public String text;
}
