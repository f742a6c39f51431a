/*
 * Builds a fixed table of 85 public String constants, one per field, by passing two byte arrays to
 * StringDecoder.decode and storing the result. The JVM runs every initializer once, top to bottom,
 * when the class is first initialized, for example on the first read of any field. After that,
 * each read returns the stored String with no further decoding. A value comes from a method call,
 * so it is not a compile-time constant. Other classes therefore read it from this class at run
 * time rather than copying it into their own code.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

// String constants kept encoded in the binary and decoded once when the class is loaded.
public class EncodedStrings {
    /**
     * This is the first decode call made during class initialization. Each call gets two fresh
     * array literals as arguments, so no field shares an array instance with another field's
     * initializer. Whatever decode returns is stored unchanged. Because the field is final and
     * String is immutable, callers cannot replace or alter it.
     */
    public static final String stringConst01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Initializers run in the textual order of the fields. If this or any other decode call
     * throws, class initialization aborts with ExceptionInInitializerError. Every later access to
     * any field of the class then fails with NoClassDefFoundError, so one failing entry disables
     * all 85 fields together.
     */
    public static final String stringConst02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * No initializer reads another field of this class. Reordering or removing one field therefore
     * only changes the order and number of decode calls. It cannot leave a field that depends on
     * another one unassigned.
     */
    public static final String stringConst17 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst18 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst20 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst21 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst22 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst23 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst24 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst25 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst26 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst27 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst28 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst29 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst30 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst31 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst32 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst33 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst34 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst35 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst36 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst37 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst38 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst39 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Any field, including one from the middle of the table, triggers the full initialization on
     * first access. Reading stringConst40 alone still runs all 85 decode calls before the value is
     * returned. Initialization cost is paid for the whole table at once, never per field.
     */
    public static final String stringConst40 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst41 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst42 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst43 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst44 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst45 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst46 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst47 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst48 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst49 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst50 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst51 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst52 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst53 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst54 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst55 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst56 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst57 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst58 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst59 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Adding a constant means adding another field whose initializer calls StringDecoder.decode
     * with its own pair of arrays. The class has no lookup by index or name, so callers reach each
     * value only through its field name.
     */
    public static final String stringConst60 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst61 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst62 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst63 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst64 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst65 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst66 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst67 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst68 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst69 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst70 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst71 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst72 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst73 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst74 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst75 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst76 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst77 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst78 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst79 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst80 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst81 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst82 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst83 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConst84 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * This is the last initializer. Class initialization completes only after this call returns.
     * Under the JVM's class initialization locking, a thread that reads any field while another
     * thread is initializing the class waits until all 85 fields are assigned. Once that finishes,
     * every thread sees fully assigned values.
     */
    public static final String stringConst85 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
