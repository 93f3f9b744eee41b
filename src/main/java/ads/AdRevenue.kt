package ads

/** The revenue of one impression, in USD. */
interface AdRevenue {
    val revenue: Double

    /** 0 precise, 1 estimated, 2 undisclosed. */
    val adRevenuePrecision: Int
}
