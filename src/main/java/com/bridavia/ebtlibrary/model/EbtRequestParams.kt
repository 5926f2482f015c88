package com.bridavia.ebtlibrary.model

/** What the EBT API needs to prepare a tag operation: the bag label (label updates only) and this install's uuid. */
class EbtRequestParams(val label: DecodedLabelData?, val environmentUuid: String)
