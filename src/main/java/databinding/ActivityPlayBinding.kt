package databinding

/** activity_play's binding. */
typealias ActivityPlayBinding = binding.ActivityPlayBinding
