/*
 * Implements an immutable hash set whose static factories route elements by count: none gives the
 * shared empty set, one gives a singleton, and more go through a builder. That builder keeps an
 * insertion-ordered array and an open-addressed table with linear probing. Once all elements are
 * added, review may shrink the table and then checks it for long runs of occupied slots. On such a
 * run, or on a probe longer than the limit, the work moves to a builder backed by a standard hash
 * set. Serialization writes the elements as a plain array and rebuilds the set through
 * copyOfArray.
 */
package unnamed;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    private transient ImmutableList asListCache;

    public static ImmutableSet of() {
        return EmptyImmutableSet.EMPTY;
    }

    /**
     * n is how many leading entries of contents to use, and tableSize is the capacity hint for the
     * builder. Each element is null-checked on the way in, and the builder is reassigned because
     * add and review may return a different builder.
     */
    private static ImmutableSet constructFrom(int n, int tableSize, Object... contents) {
        if (n != 0) {
            if (n != 1) {
                ArrayBuilder builder = new RegularBuilder(tableSize);
                int i = 0;
                while (i < n) {
                    builder = builder.add(Preconditions.checkNotNull(contents[i]));
                    i++;
                }
                return builder.review().build();
            }
            return ofSingle(contents[0]);
        }
        return of();
    }

    public static ImmutableSet ofSingle(Object element) {
        return new SingletonImmutableSet(element);
    }

    public static ImmutableSet of(Object o1, Object o2) {
        return constructFrom(2, 2, o1, o2);
    }

    public static ImmutableSet of(Object o1, Object o2, Object o3) {
        return constructFrom(3, 3, o1, o2, o3);
    }

    /**
     * A non-sorted ImmutableSet that is not a partial view is returned as is, while sorted sets
     * and views are copied. Inputs already known to be sets size the builder to their exact
     * length, and other collections go through construct.
     */
    public static ImmutableSet copyOf(Collection elements) {
        if ((elements instanceof ImmutableSet) && !(elements instanceof SortedSet)) {
            ImmutableSet set = (ImmutableSet) elements;
            if (!set.isPartialView()) {
                return set;
            }
        } else if (elements instanceof EnumSet) {
            return copyOfEnumSet((EnumSet) elements);
        }
        Object[] array = elements.toArray();
        if (elements instanceof Set) {
            return constructFrom(array.length, array.length, array);
        }
        return construct(array.length, array);
    }

    /**
     * For two or more elements the array is cloned first, so later writes to body do not reach the
     * set.
     */
    public static ImmutableSet copyOfArray(Object[] body) {
        int length = body.length;
        if (length != 0) {
            if (length != 1) {
                return construct(body.length, (Object[]) body.clone());
            }
            return ofSingle(body[0]);
        }
        return of();
    }

    private static ImmutableSet copyOfEnumSet(EnumSet set) {
        return ImmutableEnumSet.asImmutable(EnumSet.copyOf(set));
    }

    ImmutableSet() {
    }

    /**
     * Doubles highestOneBit(setSize-1) and keeps doubling until the load is under 0.7. For 5,
     * highestOneBit(4) is 4, doubled to 8, and 5.6 is not below 5, so the result is 8. For 6, 5.6
     * is below 6, so the result becomes 16. Sizes 0 and 1 count as 2 and give 4.
     */
    static int chooseTableSize(int setSize) {
        int setSize2 = Math.max(setSize, 2);
        boolean z = true;
        if (setSize2 < 751619276) {
            int tableSize = Integer.highestOneBit(setSize2 - 1) << 1;
            while (tableSize * 0.7 < setSize2) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        // Large sizes are capped at 2^30 slots, and a size of 2^30 or more fails the argument
        // check with collection too large.
        if (setSize2 >= 1073741824) {
            z = false;
        }
        Preconditions.checkArgument(z, "collection too large");
        return 1073741824;
    }

    /**
     * Places each element by linear probing from its smeared hash, masked to the table. The mask
     * works only for power-of-two sizes, and the table needs a free slot for every element or the
     * probe loop never ends.
     */
    static Object[] rehash(int newTableSize, Object[] elements, int n) {
        Object[] table = new Object[newTableSize];
        int mask = table.length - 1;
        for (int n2 = 0; n2 < n; n2++) {
            Object element = elements[n2];
            int h = Hashing.smear(element.hashCode());
            while (true) {
                int index = h & mask;
                if (table[index] == null) {
                    table[index] = element;
                    break;
                }
                h++;
            }
        }
        return table;
    }

    ImmutableList createAsList() {
        return new ImmutableAsList(this, toArray());
    }

    @Override
    public abstract UnmodifiableIterator iterator();

    boolean isHashCodeFast() {
        return false;
    }

    @Override
    public ImmutableList asList() {
        ImmutableList result = this.asListCache;
        if (result == null) {
            ImmutableList createAsList = createAsList();
            result = createAsList;
            this.asListCache = createAsList;
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Hash codes are compared only when both sides report them as fast to compute. A mismatch
        // then proves the sets differ; otherwise the full element comparison decides.
        if ((object instanceof ImmutableSet) && isHashCodeFast() && ((ImmutableSet) object).isHashCodeFast() && hashCode() != object.hashCode()) {
            return false;
        }
        return SetUtils.equalsImpl(this, object);
    }

    @Override
    public int hashCode() {
        return SetUtils.hashCodeImpl(this);
    }

    @Override
    Object writeReplace() {
        return new SerializedForm(toArray());
    }

    private static class SerializedForm implements Serializable {
        private static final long serialVersionUID = 0;
        final Object[] elements;

        SerializedForm(Object[] elements) {
            this.elements = elements;
        }

        Object readResolve() {
            return ImmutableSet.copyOfArray(this.elements);
        }
    }

    private static ImmutableSet construct(int n, Object... elements) {
        return constructFrom(n, Math.max(4, MathUtils.divideCeil(n, RoundingMode.CEILING)), elements);
    }

    private static int hashTableSize(int elements) {
        return MathUtils.divideExact(elements, RoundingMode.UNNECESSARY) * 13;
    }

    /**
     * Returns true when the table holds too long a run of occupied slots. It measures the run from
     * the start and the run wrapping in from the end, and fails if the first alone or both
     * together exceed the threshold. It then checks windows of half the threshold across the slots
     * between the two runs.
     */
    static boolean hashFloodingDetected(Object[] hashTable) {
        int floodThreshold = hashTableSize(hashTable.length);
        int i = 0;
        while (i < hashTable.length && hashTable[i] != null) {
            if (++i > floodThreshold) {
                return true;
            }
        }
        int j = hashTable.length - 1;
        while (j > i && hashTable[j] != null) {
            if (((hashTable.length - 1) - j) + i > floodThreshold) {
                return true;
            }
            j--;
        }
        int i2 = floodThreshold / 2;
        int j2 = i + 1;
        // look for a full window of occupied slots between the two end runs
        outer:
        while (true) {
            int windowEnd = j2 + i2;
            if (windowEnd > j) {
                return false;
            }
            for (int k = 0; k < i2; k++) {
                if (hashTable[j2 + k] == null) {
                    // A null at offset k moves the next window to start at this window's end, not
                    // just past the null. Any window with no null means flooding, and a window
                    // length of 0 makes every in-range window count as full.
                    j2 = windowEnd;
                    continue outer;
                }
            }
            return true;
        }
    }

    /**
     * Collects distinct elements in insertion order in contents, with size counting the filled
     * prefix; the array itself may be longer than size.
     */
    private static abstract class ArrayBuilder {
        Object[] contents;
        int size;

        abstract ImmutableSet build();

        abstract ArrayBuilder add(Object obj);

        ArrayBuilder(int expectedSize) {
            this.contents = new Object[expectedSize];
            this.size = 0;
        }

        private void ensureCapacity(int minCapacity) {
            Object[] objArr = this.contents;
            if (minCapacity > objArr.length) {
                int newCapacity = ImmutableCollection.Builder.expandedCapacity(objArr.length, minCapacity);
                this.contents = Arrays.copyOf(this.contents, newCapacity);
            }
        }

        final void addFast(Object e) {
            ensureCapacity(this.size + 1);
            Object[] objArr = this.contents;
            int i = this.size;
            this.size = i + 1;
            objArr[i] = e;
        }

        ArrayBuilder review() {
            return this;
        }

        /**
         * Copies the parent's array so the new builder does not share storage with the builder it
         * replaces.
         */
        ArrayBuilder(ArrayBuilder parent) {
            Object[] parentContents = parent.contents;
            this.contents = Arrays.copyOf(parentContents, parentContents.length);
            this.size = parent.size;
        }
    }

    /**
     * Besides contents, keeps an open-addressed table for duplicate checks and a probe limit,
     * maxProbe. It also keeps a resize threshold at 70% of the table and hashSum, the running int
     * sum of element hash codes handed to the built set.
     */
    private static final class RegularBuilder extends ArrayBuilder {
        private int hashSum;
        private Object[] table;
        private int maxProbe;
        private int threshold;

        @Override
        ArrayBuilder review() {
            // Shrinks only when the table is more than twice the size chosen for the final count.
            // For example, a builder sized for 100 elements starts with 256 slots; if it receives
            // only 3, it rehashes down to 8.
            int targetTableSize = ImmutableSet.chooseTableSize(this.size);
            if (targetTableSize * 2 < this.table.length) {
                this.table = ImmutableSet.rehash(targetTableSize, this.contents, this.size);
                this.maxProbe = ImmutableSet.hashTableSize(targetTableSize);
                this.threshold = (int) (targetTableSize * 0.7);
            }
            return ImmutableSet.hashFloodingDetected(this.table) ? new JdkBackedBuilder(this) : this;
        }

        /**
         * Once size passes the threshold, doubles the table and rehashes every element added so
         * far; at 2^30 slots it stops growing.
         */
        void resizeIfNeeded(int n) {
            if (n > this.threshold) {
                Object[] objArr = this.table;
                if (objArr.length < 1073741824) {
                    int newTableSize = objArr.length * 2;
                    this.table = ImmutableSet.rehash(newTableSize, this.contents, this.size);
                    this.maxProbe = ImmutableSet.hashTableSize(newTableSize);
                    this.threshold = (int) (newTableSize * 0.7);
                }
            }
        }

        RegularBuilder(int expectedSize) {
            super(expectedSize);
            int tableSize = ImmutableSet.chooseTableSize(expectedSize);
            this.table = new Object[tableSize];
            this.maxProbe = ImmutableSet.hashTableSize(tableSize);
            this.threshold = (int) (tableSize * 0.7);
        }

        @Override
        ArrayBuilder add(Object e) {
            Preconditions.checkNotNull(e);
            int eHash = e.hashCode();
            int eSmear = Hashing.smear(eHash);
            int mask = this.table.length - 1;
            // Probes at most maxProbe slots from the smeared hash. An empty slot takes the new
            // element and may trigger a resize, and an equal element is a duplicate that is
            // dropped. Running out of probes hands everything to a JdkBackedBuilder, which then
            // adds e.
            for (int index = eSmear; index - eSmear < this.maxProbe; index++) {
                int slotIndex = index & mask;
                Object value = this.table[slotIndex];
                if (value == null) {
                    addFast(e);
                    this.table[slotIndex] = e;
                    this.hashSum += eHash;
                    resizeIfNeeded(this.size);
                    return this;
                }
                if (value.equals(e)) {
                    return this;
                }
            }
            return new JdkBackedBuilder(this).add(e);
        }

        @Override
        ImmutableSet build() {
            int i = this.size;
            if (i == 0) {
                return ImmutableSet.of();
            }
            if (i == 1) {
                return ImmutableSet.ofSingle(this.contents[0]);
            }
            // Trims contents to size unless it is already exact, and passes the table and its mask
            // to the built set.
            Object[] contents = i == this.contents.length ? this.contents : Arrays.copyOf(this.contents, i);
            Object[] objArr = this.table;
            return new EmptyImmutableSet(contents, this.hashSum, objArr, objArr.length - 1);
        }
    }

    /**
     * Takes over from a RegularBuilder, keeping contents for order and a standard hash set for
     * membership.
     */
    private static final class JdkBackedBuilder extends ArrayBuilder {
        /**
         * This initializer runs after super(parent) returns, so size already holds the parent's
         * count when it is read here.
         */
        private final Set backingSet = SetUtils.newHashSetWithExpectedSize(this.size);

        JdkBackedBuilder(ArrayBuilder parent) {
            super(parent);
            for (int i = 0; i < this.size; i++) {
                this.backingSet.add(this.contents[i]);
            }
        }

        @Override
        ArrayBuilder add(Object e) {
            Preconditions.checkNotNull(e);
            // Appends only when the backing set reports e as new, so duplicates leave contents
            // unchanged.
            if (this.backingSet.add(e)) {
                addFast(e);
                return this;
            }
            return this;
        }

        @Override
        ImmutableSet build() {
            int i = this.size;
            if (i != 0) {
                return i != 1 ? new RegularImmutableSet(this.backingSet, ImmutableList.ofPrefix(this.contents, this.size)) : ImmutableSet.ofSingle(this.contents[0]);
            }
            return ImmutableSet.of();
        }
    }
}
