package com.velvovik.mediation

/** An adapter that takes part in mediation with settings of its own. */
interface MediationAdapter

/** An adapter of the older agent kind (it creates ad agents). */
interface MediationAgentAdapter
