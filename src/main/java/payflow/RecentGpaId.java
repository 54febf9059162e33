package payflow;

/**
 * The store order id (GPA.…) of the purchase handled last, shared by every pay helper so that a
 * purchase the store delivers twice is notified once.
 */
public class RecentGpaId {
    public static String id;
}
