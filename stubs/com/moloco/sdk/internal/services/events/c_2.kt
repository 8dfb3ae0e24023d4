// Stand-in for the Moloco SDK's custom user-event builder service, under the name the code uses.
package com.moloco.sdk.internal.services.events

interface c_2
