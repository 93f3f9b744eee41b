// Stand-in for the Moloco SDK's init request (com.moloco.sdk.internal.services.init.InitRequest): the type that
// InitScheduler names; the init pipeline that makes it is missing.
package com.moloco.sdk.internal.services.init

interface InitRequest
