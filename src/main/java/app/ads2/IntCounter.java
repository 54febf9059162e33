/*
 * Terminal comparison state: every compare call returns this same object, so a chain stops
 * changing. For example, new IntCounter(-1) keeps answering -1 from sign() however many
 * comparisons follow.
 */
package app.ads2;

import java.util.Comparator;

/**
 * Holds a fixed result and ignores any further comparison.
 */
public final class IntCounter extends ComparisonOutcome
{
    public final int size;

    public IntCounter(int size)
    {
        super(null);
        this.size = size;
    }
    
    @Override
    public final ComparisonOutcome compareInts(int left, int right)
    {
        return this;
    }

    @Override
    public final ComparisonOutcome compareWith(Object i_count, Object object,
        Comparator comparator)
    {
        return this;
    }

    @Override
    public final ComparisonOutcome withFlags(boolean first, boolean second)
    {
        return this;
    }

    @Override
    public final ComparisonOutcome withNulls(boolean first, boolean second)
    {
        return this;
    }

    @Override
    public final int sign()
    {
        return size;
    }
}
